// Stand-in for the app's hosted Parse backend: parse-server on PostgreSQL with the app's cloud code,
// LiveQuery for _User on the same port, Google sign-in checked by google-auth.js, and the offerwall API
// route that FetchTopOffersTask reads.
const express = require('express');
const http = require('http');
const { ParseServer } = require('parse-server');

const port = 1337;

async function main() {
  const parseServer = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://postgres@localhost:5439/diamonds',
    appId: 'diamonds-app',
    clientKey: 'diamonds-client',
    masterKey: 'diamonds-master',
    masterKeyIps: ['127.0.0.1', '::1'],
    serverURL: `http://localhost:${port}/parse`,
    cloud: `${__dirname}/cloud/main.js`,
    liveQuery: { classNames: ['_User'] },
    auth: { google: { module: `${__dirname}/google-auth.js` } },
  });
  await parseServer.start();

  const app = express();
  app.use('/parse', parseServer.app);
  let ready = false;
  app.get('/ready', (req, res) => res.sendStatus(ready ? 200 : 503));

  // Offerwall API: the held offers for the asking device, best converting first, at most num_offers.
  app.get('/offers/offerwall_api/:slot', async (req, res) => {
    const q = req.query;
    const missing = ['external_identifier', 'device_make', 'device_model'].filter(k => !q[k] || q[k] === 'null');
    if (missing.length) return res.status(400).json({ status: 'error', message: `missing ${missing.join(', ')}` });
    const offers = await new Parse.Query('Offers').equalTo('os', q.os).descending('conversion_rate')
      .limit(parseInt(q.num_offers, 10) || 10).find({ useMasterKey: true });
    res.json({
      status: 'success',
      offers: offers.map(o => ({
        id: o.id,
        name: o.get('name'),
        payout: o.get('payout'),
        icon: o.get('icon'),
        conversion_instructions_short: o.get('conversion_instructions_short'),
        tracking_link: `${o.get('tracking_link')}?uid=${encodeURIComponent(q.external_identifier)}&gaid=${encodeURIComponent(q.gaid)}`,
      })),
    });
  });

  const httpServer = http.createServer(app);
  httpServer.listen(port);
  await ParseServer.createLiveQueryServer(httpServer);

  // The classes the app reads exist from the start, as on the hosted backend (clients may not create classes).
  const S = 'String', N = 'Number', B = 'Boolean';
  const classes = {
    ScratchCard: { user: S, coins: N, isCollected: B },
    Referrals: { referBy: S, name: S, coins: N },
    CoinsHistory: { user: S, title: S, coins: N },
    FAQs: { type: S, faqId: S, title: S, message: S },
    Rewards: { reward_no: S, name: S, tagline: S, coin: N, game: S, input_value: S, icon: S },
    RewardsHistory: { user: S, name: S, game: S, icon: S, code: S, pin: S, status: S, note: S, gameUserId: S,
      gameServerId: S, isAccountRequired: B },
    Offers: { name: S, payout: N, icon: S, conversion_instructions_short: S, tracking_link: S, conversion_rate: N, os: S },
  };
  const existing = (await Parse.Schema.all()).map(schema => schema.className);
  for (const [name, fields] of Object.entries(classes)) {
    if (existing.includes(name)) continue;
    const schema = new Parse.Schema(name);
    Object.entries(fields).forEach(([field, type]) => schema.addField(field, type));
    await schema.save();
  }
  ready = true;
  console.log(`parse-server on http://localhost:${port}/parse`);
}

main().catch(e => { console.error(e); process.exit(1); });
